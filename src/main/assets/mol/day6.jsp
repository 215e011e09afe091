<h2>Ngày 6</h2>
