<h2>Ngày 8</h2>
