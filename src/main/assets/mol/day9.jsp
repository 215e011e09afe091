<h2>Ngày 9</h2>
