<h2>Ngày 7</h2>
